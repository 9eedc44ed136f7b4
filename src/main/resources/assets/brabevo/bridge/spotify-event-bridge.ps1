# Follows Spotify's Windows media session and prints one JSON line per change for SpotifyBridgeClient.
# Runs until the process ParentPid exits. Windows 10 1809+ only (Windows Runtime media session API).
param(
    [Parameter(Mandatory = $true)][string]$CoverPath,
    [Parameter(Mandatory = $true)][int]$ParentPid
)

$ErrorActionPreference = 'Stop'
$out = [System.IO.StreamWriter]::new([Console]::OpenStandardOutput(), [System.Text.UTF8Encoding]::new($false))
$out.AutoFlush = $true

Add-Type -AssemblyName System.Runtime.WindowsRuntime
$null = [Windows.Media.Control.GlobalSystemMediaTransportControlsSessionManager, Windows.Media.Control, ContentType = WindowsRuntime]
$null = [Windows.Storage.Streams.DataReader, Windows.Storage.Streams, ContentType = WindowsRuntime]
$asTask = [System.WindowsRuntimeSystemExtensions].GetMethods() | Where-Object {
    $_.Name -eq 'AsTask' -and $_.GetParameters().Count -eq 1 -and $_.GetParameters()[0].ParameterType.Name -eq 'IAsyncOperation`1'
} | Select-Object -First 1

function Await($operation, [Type]$resultType) {
    $task = $asTask.MakeGenericMethod($resultType).Invoke($null, @($operation))
    $null = $task.Wait(-1)
    $task.Result
}

function Write-Cover($thumbnail) {
    $stream = Await ($thumbnail.OpenReadAsync()) ([Windows.Storage.Streams.IRandomAccessStreamWithContentType])
    try {
        $size = [uint32]$stream.Size
        $reader = [Windows.Storage.Streams.DataReader]::new($stream)
        $null = Await ($reader.LoadAsync($size)) ([uint32])
        $bytes = [byte[]]::new($size)
        $reader.ReadBytes($bytes)
        $reader.Dispose()
    } finally {
        $stream.Dispose()
    }
    [System.IO.File]::WriteAllBytes("$CoverPath.tmp", $bytes)
    Move-Item -LiteralPath "$CoverPath.tmp" -Destination $CoverPath -Force
}

function Get-Snapshot {
    if (-not $script:manager) {
        $script:manager = Await ([Windows.Media.Control.GlobalSystemMediaTransportControlsSessionManager]::RequestAsync()) ([Windows.Media.Control.GlobalSystemMediaTransportControlsSessionManager])
    }
    $session = $script:manager.GetSessions() | Where-Object { $_.SourceAppUserModelId -like '*spotify*' } | Select-Object -First 1
    if (-not $session) { return [ordered]@{ status = 'idle' } }

    $media = Await ($session.TryGetMediaPropertiesAsync()) ([Windows.Media.Control.GlobalSystemMediaTransportControlsSessionMediaProperties])
    $timeline = $session.GetTimelineProperties()
    $playing = $session.GetPlaybackInfo().PlaybackStatus.ToString() -eq 'Playing'
    $key = "$($media.Title)`n$($media.Artist)`n$($media.AlbumTitle)"
    if ($key -ne $script:coverKey -and $media.Thumbnail) {
        Write-Cover $media.Thumbnail
        $script:coverKey = $key
        $script:coverRevision++
    }

    $duration = [long]($timeline.EndTime - $timeline.StartTime).TotalMilliseconds
    $position = [long]$timeline.Position.TotalMilliseconds
    $now = [DateTimeOffset]::UtcNow
    # The session reports the position as of LastUpdatedTime; while playing, move it on to now.
    $script:signature = "$key`n$playing`n$position`n$duration`n$script:coverRevision"
    if ($playing) { $position += [long]($now - $timeline.LastUpdatedTime).TotalMilliseconds }
    if ($duration -gt 0) { $position = [Math]::Min($position, $duration) }
    [ordered]@{
        status        = 'ok'
        title         = [string]$media.Title
        artist        = [string]$media.Artist
        album         = [string]$media.AlbumTitle
        position      = [Math]::Max([long]0, $position)
        duration      = $duration
        playing       = $playing
        sampledAt     = $now.ToUnixTimeMilliseconds()
        coverRevision = $script:coverRevision
    }
}

$parent = Get-Process -Id $ParentPid -ErrorAction SilentlyContinue
if (-not $parent) { exit 0 }
$manager = $null
$coverKey = $null
$coverRevision = 0
$last = $null
do {
    $signature = $null
    try {
        $snapshot = Get-Snapshot
    } catch {
        $snapshot = [ordered]@{ status = 'error'; message = $_.Exception.Message }
    }
    $line = $snapshot | ConvertTo-Json -Compress
    $current = if ($signature) { $signature } else { $line }
    if ($current -ne $last) {
        $out.WriteLine($line)
        $last = $current
    }
} while (-not $parent.WaitForExit(500))
